/*
 * Base row holder: HolderAdapter sets position, then calls bind with the row's item.
 */
package com.velvotro.browser.list.holder;

public abstract class ViewHolder {
    public int position;

    public abstract void bind(Object data);
}
