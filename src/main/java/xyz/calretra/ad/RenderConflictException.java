/*
 * Checked exception whose message is built only in getLocalizedMessage, which puts a fixed
 * sentence in front of the stored detail.
 */
package xyz.calretra.ad;

import androidx.annotation.Nullable;

public class RenderConflictException extends Exception {
    private final String detail;

    public RenderConflictException(String detail) {
        this.detail = detail;
    }

    @Nullable
    @Override
    public String getLocalizedMessage() {
        return "Render structs has conflict or unexpected error, " + detail;
    }
}
