/*
 * Declares a message holding a tag, a label, an extra object and a bitField0, all private and with
 * no accessors in this class. Its static default instance and its operation dispatcher follow the
 * same pattern as EventMessage.
 */
package com.google.android.gms.internal.measurement;

public final class InfoMessage extends h implements q0 {
    static final InfoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private o0OOooO0 extra;
    private String label = "";
    private String tag = "";

    // Operation codes arrive offset by one; unknown codes yield null.
    @Override
    protected final Object OooOoo(int i, Object obj, Object obj2) {
        Object[] objArr;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                objArr = new Object[]{"", "", "", ""};
                return h.OooOOo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new InfoMessage();
            case 4:
                // Case 4 (operation code 5) creates an o0o0000 builder and passes it null.
                return new o0o0000(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    private InfoMessage() {
    }

    static {
        InfoMessage infoMessage = new InfoMessage();
        DEFAULT_INSTANCE = infoMessage;
        h.OooOo0(InfoMessage.class, infoMessage);
    }
}
