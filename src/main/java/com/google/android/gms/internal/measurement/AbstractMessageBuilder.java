/*
 * Implements n0's two whole-array parse entry points by forwarding to the abstract range-based
 * parsePartialFrom methods with offset 0 and the array's full length, with or without an extension
 * registry; a null array throws before reaching them.
 */
package com.google.android.gms.internal.measurement;

public abstract class AbstractMessageBuilder<MessageType extends oOO000<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements n0 {
    @Override
    public final n0 OooOo(byte[] bArr) throws r {
        return parsePartialFrom(bArr, 0, bArr.length);
    }

    @Override
    public final n0 OooOooo(byte[] bArr, oOo0o00 extensionRegistry) throws r {
        return parsePartialFrom(bArr, 0, bArr.length, extensionRegistry);
    }

    public abstract AbstractMessageBuilder parsePartialFrom(byte[] bArr, int i, int i2) throws r;

    public abstract AbstractMessageBuilder parsePartialFrom(byte[] bArr, int i, int i2, oOo0o00 extensionRegistry) throws r;
}
