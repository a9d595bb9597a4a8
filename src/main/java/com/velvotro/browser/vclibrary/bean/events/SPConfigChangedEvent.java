/*
 * Pairs a boolean value with a string naming the changed configuration entry; the constructor sets
 * both, and the setters can change either one afterwards.
 */
package com.velvotro.browser.vclibrary.bean.events;

//配置文件改变事件
public class SPConfigChangedEvent {

    private String ConfigDefineValue;   //配置的具体值
    private boolean value;

    /**
     * The boolean comes first and the string second.
     */
    public SPConfigChangedEvent(boolean booleanValue, String ConfigDefineValue) {
        this.value = booleanValue;
        this.ConfigDefineValue = ConfigDefineValue;
    }

    public String getConfigDefineValue() {
        return ConfigDefineValue;
    }

    public boolean isValue() {
        return value;
    }

    public void setConfigDefineValue(String configDefineValue) {
        ConfigDefineValue = configDefineValue;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

}
