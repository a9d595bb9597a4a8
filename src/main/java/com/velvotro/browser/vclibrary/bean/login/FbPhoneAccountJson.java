/*
 * Holds four string fields, each null until its setter is called; toString prints all four,
 * including both token fields, in the order they are declared.
 */
package com.velvotro.browser.vclibrary.bean.login;

public class FbPhoneAccountJson {

	private String input_token;
	private String token;

	private String type;
	private String appName;


	public String getAppName() {
		return appName;
	}

	public String getInput_token() {
		return input_token;
	}

	public String getToken() {
		return token;
	}

	public String getType() {
		return type;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setInput_token(String input_token) {
		this.input_token = input_token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(String type) {
		this.type = type;
	}

    /**
     * A field that was never set prints as the text null, because string concatenation turns a
     * null reference into that word.
     */
    @Override
    public String toString() {
        return "FbPhoneAccountJson{" +
                "input_token='" + input_token + '\'' +
                ", token='" + token + '\'' +
                ", type='" + type + '\'' +
                ", appName='" + appName + '\'' +
                '}';
    }



}
