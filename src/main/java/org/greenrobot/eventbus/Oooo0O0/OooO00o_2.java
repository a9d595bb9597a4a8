/*
 * Interface returning an array of SubscriberMethod, another instance of itself, and a Class.
 */
package org.greenrobot.eventbus.Oooo0O0;

import org.greenrobot.eventbus.SubscriberMethod;

public interface OooO00o_2 {

    SubscriberMethod[] OooO00o();

    OooO00o_2 OooO0O0();

    Class<?> OooO0OO();
}
