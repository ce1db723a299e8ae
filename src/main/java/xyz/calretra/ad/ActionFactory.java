/*
 * Turns an action code into a new AdAction handler; named codes pick a fixed action, and any other
 * non-empty code falls back to a handler chosen by the click view type.
 */
package xyz.calretra.ad;

import android.text.TextUtils;

public class ActionFactory {

    public static AdAction createAction(String actionCode, int clickViewType) {
        if (!TextUtils.isEmpty(actionCode)) {
            // Named codes take priority over clickViewType, e.g. "close" gives a CloseAction
            // whatever the type.
            switch (actionCode) {
                case "close":
                    return new CloseAction();

                case "complain":
                    return new ComplainAction();

                case "downloadInfo":
                    return new DownloadInfoAction();

                case "voiceswitch":
                    return new VoiceSwitchAction();

            }
            // Reached by any non-empty unmatched code: types 0, 1 and 2 each pick a handler, e.g.
            // an unknown code with type 1 gives AdActionTypeOne.
            if (clickViewType == 0) {
                return new AdActionTypeZero();
            } else if (clickViewType == 1) {
                return new AdActionTypeOne();
            } else if (clickViewType == 2) {
                return new AdActionTypeTwo();
            }
        }
        // Returned for a null or empty code, or an unmatched code with a type outside 0 to 2, so
        // callers must handle null.
        return null;
    }

}
