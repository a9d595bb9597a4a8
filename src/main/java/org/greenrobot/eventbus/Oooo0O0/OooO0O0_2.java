/*
 * Interface mapping a subscriber Class to an OooO00o_2 instance.
 */
package org.greenrobot.eventbus.Oooo0O0;

public interface OooO0O0_2 {

    OooO00o_2 OooO00o(Class<?> subscriberClass);
}
