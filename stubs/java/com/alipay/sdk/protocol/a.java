// Stand-in for the Alipay SDK (com.alipay.sdk.protocol): the actions a bridge command may name.
// This build knows none, so every command name maps to None.
package com.alipay.sdk.protocol;

public enum a {
    None;

    /** The action named by a command such as "name('arg', ...)"; None when no action has that name. */
    public static a a(String command) {
        if (command == null) {
            return None;
        }
        int paren = command.indexOf('(');
        String name = (paren >= 0 ? command.substring(0, paren) : command).trim();
        for (a action : values()) {
            if (action.name().equalsIgnoreCase(name)) {
                return action;
            }
        }
        return None;
    }
}
