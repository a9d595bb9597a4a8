package com.velvotro.browser.library.util;

public class DeviceUtils extends DeviceInfo {
}
