/*
 * Throwable that carries an audio type string and an AudioErrors error type.
 */
package audio.player

class AudioException(private val audioType:String, val type:AudioErrors.ErrorType) : Throwable() {

}
