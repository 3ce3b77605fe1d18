// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs.DialogAction): which button.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
