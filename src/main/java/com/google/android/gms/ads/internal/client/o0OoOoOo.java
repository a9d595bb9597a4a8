/*
 * Holds the settings of an ad container view and creates the remote ad manager on the first load,
 * so the settings can be set before or after that load. The sizes and the unit ID come from the
 * XML attributes or from the setters. Every setter first stores its value in a field. It then
 * forwards the value only if the manager already exists. OooOOOo builds the manager, replays the
 * stored settings, adds the manager's view to the group and then sends each request. Every
 * RemoteException is caught and logged, so remote failures never reach the caller.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.wrapper.ObjectWrapper;
import com.google.android.gms.ads.OooOO0O_2;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.dt;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.vi;
import com.google.android.gms.internal.ads.z30;
import com.google.android.gms.internal.ads.z9;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class o0OoOoOo {
   private final ViewGroup OooOOO0;
   private final o0OO0o OooO0O0;
   /**
    * Stays null until the first call to OooOOOo creates it. Every other method checks for null
    * first and does nothing remotely while it is null.
    */
   private o000O000 OooOO0;
   private final dt OooO00o;
   private final AtomicBoolean OooO0OO_4;
   private final com.google.android.gms.ads.o00Ooo OooO0Oo;
   /**
    * Once this is non-null, OooOo0 refuses to set the sizes again. OooOo0O can still replace them.
    */
   private OooOO0O_2[] OooO0oo;
   /**
    * Can be set only once through OooOo0o. If it is still null, OooOOO0 fills it from the manager.
    */
   private String OooOO0o;
   private OooO00o_2 OooO0o;
   private com.google.android.gms.ads.Oooo0 OooOOOo;
   private com.google.android.gms.ads.admanager.OooO0O0_2 OooO;
   private com.google.android.gms.ads.VideoOptions OooOO0O;
   /**
    * Only the value 1 turns on the OooOo flag of each parcel built here. Any other value leaves
    * the flag false.
    */
   private int OooOOO;
   private boolean OooOOOO;
   final o0OOO0o OooO0o0;
   private com.google.android.gms.ads.AdListener OooO0oO;

   public o0OoOoOo(ViewGroup group) {
      this(group, (AttributeSet)null, false, o0OO0o.OooO00o, (o000O000)null, 0);
   }

   public o0OoOoOo(ViewGroup group, int mode) {
      this(group, (AttributeSet)null, false, o0OO0o.OooO00o, (o000O000)null, mode);
   }

   public o0OoOoOo(ViewGroup group, AttributeSet attrs, boolean sizesFlag) {
      this(group, attrs, sizesFlag, o0OO0o.OooO00o, (o000O000)null, 0);
   }

   public o0OoOoOo(ViewGroup group, AttributeSet attrs, boolean sizesFlag, int mode) {
      this(group, attrs, sizesFlag, o0OO0o.OooO00o, (o000O000)null, mode);
   }

   /**
    * The sizes and unit ID are parsed from attrs when attrs is given. If parsing throws
    * IllegalArgumentException, the error message is shown inside the group and the constructor
    * returns early. In edit mode, only the first parsed size is used to draw a placeholder
    * labelled "Ads by Google".
    */
   o0OoOoOo(ViewGroup group, AttributeSet attrs, boolean sizesFlag, o0OO0o requestFactory, o000O000 manager, int mode) {
      this.OooO00o = new dt();
      this.OooO0Oo = new com.google.android.gms.ads.o00Ooo();
      this.OooO0o0 = new o0O000O(this);
      this.OooOOO0 = group;
      this.OooO0O0 = requestFactory;
      this.OooOO0 = null;
      this.OooO0OO_4 = new AtomicBoolean(false);
      this.OooOOO = mode;
      OooOO0O_2 size;
      if(attrs != null) {
         Context context = group.getContext();

         try {
            o0OOO0OO attributes = new o0OOO0OO(context, attrs);
            this.OooO0oo = attributes.OooO0O0(sizesFlag);
            this.OooOO0o = attributes.OooO00o();
         } catch (IllegalArgumentException e) {
            z30 util = o0ooOOo.OooO0O0();
            zzq parcel = new zzq(context, OooOO0O_2.OooO00o);
            String message = e.getMessage();
            ((z30)util).OooOOO(group, parcel, message, message);
            return;
         }

         if(group.isInEditMode()) {
            z30 util = o0ooOOo.OooO0O0();
            size = this.OooO0oo[0];
            int sizeMode = this.OooOOO;
            zzq parcel;
            if(size.equals(OooOO0O_2.OooO)) {
               parcel = zzq.o00oO0o();
            } else {
               parcel = new zzq(context, size);
               parcel.OooOo = OooO0OO(sizeMode);
            }

            ((z30)util).OooOOOO(group, parcel, "Ads by Google");
         }
      }

   }

   // If any of the sizes matches AdSize.OooO, the special parcel from zzq.o00oO0o() is used instead.
   private static zzq OooO0O0(Context context, OooOO0O_2[] sizes, int mode) {
      OooOO0O_2[] allSizes = sizes;
      int count = sizes.length;
      int index = 0;

      zzq parcel;
      int matches;
      // The mode is applied only when no size matches. For example, sizes {A, B} with mode 1 give
      // a parcel built from both sizes with OooOo set to true. Sizes {A, OooO} stop at index 1 and
      // return the special parcel with no mode applied.
      while(true) {
         if(index >= count) {
            parcel = new zzq(context, sizes);
            parcel.OooOo = OooO0OO(mode);
            return parcel;
         }

         matches = allSizes[index].equals(OooOO0O_2.OooO)?1:0;
         if(matches == 0) {
            ++index;
         } else {
            parcel = zzq.o00oO0o();
            break;
         }
      }

      return parcel;
   }

   static com.google.android.gms.ads.o00Ooo OooO0oo(o0OoOoOo view) {
      return view.OooO0Oo;
   }

   /**
    * Mode 1 returns true. Modes 0 and 2 both return false.
    */
   private static boolean OooO0OO(int mode) {
      boolean result = true;
      if(mode != 1) {
         result = false;
      }

      return result;
   }

   /**
    * This and the two other no-argument forwarders, OooOOo and OooOOo0, do nothing until OooOOOo
    * has created the manager.
    */
   public final void OooOOO() {
      try {
         if(this.OooOO0 != null) {
            this.OooOO0.OooOoO0();
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

   }

   public final com.google.android.gms.ads.Oooo0 OooO0o() {
      return this.OooOOOo;
   }

   public final com.google.android.gms.ads.admanager.OooO0O0_2 OooOO0O() {
      return this.OooO;
   }

   public final com.google.android.gms.ads.o00Ooo OooO() {
      return this.OooO0Oo;
   }

   public final com.google.android.gms.ads.VideoOptions OooOO0() {
      return this.OooOO0O;
   }

   /**
    * Always returns a ResponseInfo built by OooO0Oo. When there is no manager, or when the remote
    * call fails, a null info object is wrapped instead.
    */
   public final ResponseInfo OooO0oO() {
      Object empty = null;

      o00OOOOo info;
      try {
         if(this.OooOO0 != null) {
            info = this.OooOO0.OooOO0();
            return ResponseInfo.OooO0Oo(info);
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
         return ResponseInfo.OooO0Oo((o00OOOOo)empty);
      }

      info = (o00OOOOo)empty;
      return ResponseInfo.OooO0Oo(info);
   }

   /**
    * Returns null when there is no manager yet or when the remote call fails.
    */
   public final o0O00o0 OooOO0o() {
      if(this.OooOO0 != null) {
         try {
            o0O00o0 controller = this.OooOO0.OooOO0o();
            return controller;
         } catch (RemoteException e) {
            i40.OooO("#007 Could not call remote method.", e);
         }
      }

      return null;
   }

   /**
    * The options are stored before the remote call, so OooOOOo can replay them if the manager does
    * not exist yet. Passing null sends a null parcel to the manager.
    */
   public final void OooOoOO(com.google.android.gms.ads.VideoOptions options) {
      this.OooOO0O = options;

      try {
         if(this.OooOO0 != null) {
            o000O000 manager = this.OooOO0;
            zzfl parcel;
            if(options == null) {
               parcel = null;
            } else {
               parcel = new zzfl(options);
            }

            manager.o00OOooO(parcel);
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

   }

   /**
    * The listener is not sent to the manager directly. It goes to OooO0o0, and OooOOOo attaches
    * OooO0o0 to the manager when the manager is created.
    */
   public final void OooOo00(com.google.android.gms.ads.AdListener listener) {
      this.OooO0oO = listener;
      this.OooO0o0.OooOOoo(listener);
   }

   /**
    * A null listener is forwarded as null instead of being wrapped. OooOo follows the same
    * pattern.
    */
   public final void OooOOoo(OooO00o_2 listener) {
      o0Oo0oo forwarder = null;
      this.OooO0o = listener;

      try {
         if(this.OooOO0 != null) {
            o000O000 manager = this.OooOO0;
            if(listener != null) {
               forwarder = new o0Oo0oo(listener);
            }

            manager.o000oo(forwarder);
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

   }

   public final void OooOo(com.google.android.gms.ads.admanager.OooO0O0_2 listener) {
      z9 adapter = null;
      this.OooO = listener;

      try {
         if(this.OooOO0 != null) {
            o000O000 manager = this.OooOO0;
            if(listener != null) {
               adapter = new z9(listener);
            }

            manager.o00OO0oo(adapter);
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

   }

   /**
    * Unlike the other listener setters, this always wraps the listener, even when it is null. The
    * wrapper's OooO0o0 then reports true.
    */
   public final void OooOoO(com.google.android.gms.ads.Oooo0 listener) {
      try {
         this.OooOOOo = listener;
         if(this.OooOO0 != null) {
            this.OooOO0.o000o0OO(new o0oOo0O0(listener));
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

   }

   /**
    * The flag is stored and also replayed by OooOOOo, including the value false.
    */
   public final void OooOoO0(boolean enabled) {
      this.OooOOOO = enabled;

      try {
         if(this.OooOO0 != null) {
            this.OooOO0.o0O0O0o(enabled);
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

   }

   /**
    * Throws if sizes were already set, including sizes parsed from the XML attributes in the
    * constructor.
    */
   public final void OooOo0(OooOO0O_2... sizes) {
      if(this.OooO0oo != null) {
         throw new IllegalStateException("The ad size can only be set once on AdView.");
      } else {
         this.OooOo0O(sizes);
      }
   }

   /**
    * Replaces the sizes unconditionally and sends a rebuilt parcel to the manager. requestLayout
    * runs even when the remote call fails.
    */
   public final void OooOo0O(OooOO0O_2... sizes) {
      this.OooO0oo = sizes;

      try {
         if(this.OooOO0 != null) {
            this.OooOO0.o00oO00o(OooO0O0(this.OooOOO0.getContext(), this.OooO0oo, this.OooOOO));
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

      this.OooOOO0.requestLayout();
   }

   /**
    * Nothing is forwarded to the manager here, because the unit ID is used only when OooOOOo
    * creates the manager.
    */
   public final void OooOo0o(String unitId) {
      if(this.OooOO0o != null) {
         throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
      } else {
         this.OooOO0o = unitId;
      }
   }

   /**
    * On the first call, both the sizes and the unit ID must already be set. Otherwise the
    * IllegalStateException escapes, because only RemoteException is caught. The builder is chosen
    * by the parcel's OooOOOO value: "search_v2" selects OooOo00, and any other value selects
    * OooOOO. Later calls skip creation and only send the request.
    */
   public final void OooOOOo(o0O0000O request) {
      try {
         if(this.OooOO0 == null) {
            if(this.OooO0oo != null && this.OooOO0o != null) {
               Context context = this.OooOOO0.getContext();
               zzq parcel = OooO0O0(context, this.OooO0oo, this.OooOOO);
               if("search_v2".equals(parcel.OooOOOO)) {
                  oo000o factory = o0ooOOo.OooO00o();
                  String unitId = this.OooOO0o;
                  OooOo00 searchBuilder = new OooOo00(factory, context, parcel, unitId);
                  this.OooOO0 = (o000O000)searchBuilder.OooO0Oo(context, false);
               } else {
                  oo000o factory = o0ooOOo.OooO00o();
                  String unitId = this.OooOO0o;
                  dt state = this.OooO00o;
                  OooOOO bannerBuilder = new OooOOO(factory, context, parcel, unitId, state);
                  this.OooOO0 = (o000O000)bannerBuilder.OooO0Oo(context, false);
               }

               // OooO0o0 is always attached. The stored listeners, options and flag are replayed
               // before the first request is sent at the end of the method.
               this.OooOO0.o00OOOo0(new oo0oO0(this.OooO0o0));
               if(this.OooO0o != null) {
                  this.OooOO0.o000oo(new o0Oo0oo(this.OooO0o));
               }

               if(this.OooO != null) {
                  this.OooOO0.o00OO0oo(new z9(this.OooO));
               }

               if(this.OooOO0O != null) {
                  this.OooOO0.o00OOooO(new zzfl(this.OooOO0O));
               }

               // The wrapper and the flag are sent even when the listener is null and the flag is
               // false. This overwrites the manager's own values for both.
               this.OooOO0.o000o0OO(new o0oOo0O0(this.OooOOOo));
               this.OooOO0.o0O0O0o(this.OooOOOO);
               if(this.OooOO0 != null) {
                  try {
                     ObjectWrapper wrapper = this.OooOO0.OooOOO0();
                     if(wrapper != null) {
                        // The view is added only when both config flags are true. In that case
                        // addView is deferred through z30.OooO00o.post instead of running
                        // immediately.
                        if(((Boolean)vi.OooO0o.OooO0o0()).booleanValue() && ((Boolean)o0OO00O.OooO0OO().OooO0O0(ch.o0Oo0O0)).booleanValue()) {
                           z30.OooO00o.post(()->this.OooOOO0.addView((View)com.google.android.gms.dynamic.ObjectWrapper.unwrap(wrapper)));
                        } else {
                           this.OooOOO0.addView((View)com.google.android.gms.dynamic.ObjectWrapper.unwrap(wrapper));
                        }
                     }
                  } catch (RemoteException e) {
                     i40.OooO("#007 Could not call remote method.", e);
                  }
               }
            } else {
               throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
            }
         }

          o000O000 manager = this.OooOO0;
          Objects.requireNonNull(manager);
         // OooO0O0 turns the request into a parcel using the group's context, and the manager then
         // loads it.
         manager.o0O000o(this.OooO0O0.OooO00o(this.OooOOO0.getContext(), request));
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

   }

   public final void OooOOo() {
      try {
         if(this.OooOO0 != null) {
            this.OooOO0.Oooo();
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

   }

   public final void OooOOo0() {
      try {
         if(this.OooOO0 != null) {
            this.OooOO0.OoooOo0();
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

   }

   /**
    * Returns the local unit ID. If it is unset and a manager exists, the ID is fetched from the
    * manager and cached in OooOO0o.
    */
   public final String OooOOO0() {
      try {
         if(this.OooOO0o == null && this.OooOO0 != null) {
            this.OooOO0o = this.OooOO0.OooOOoo();
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

      return this.OooOO0o;
   }

   public final OooOO0O_2[] OooO00o() {
      return this.OooO0oo;
   }

   /**
    * The size is taken from the manager's current parcel when one is available. Otherwise it falls
    * back to the first stored size, or to null. For example, with no manager and sizes {A, B}, the
    * result is A.
    */
   public final OooOO0O_2 OooO0o0() {
      OooOO0O_2 size = null;
      o000O000 manager = this.OooOO0;
      int first = 0;
      zzq parcel;

      try {
         if(manager != null) {
            parcel = manager.OooO();
            if(parcel != null) {
               size = com.google.android.gms.ads.oo0o0Oo.OooO0OO(parcel.OooOOoo, parcel.OooOOOo, parcel.OooOOOO);
               return size;
            }
         }
      } catch (RemoteException e) {
         i40.OooO("#007 Could not call remote method.", e);
      }

      if(this.OooO0oo != null) {
         return this.OooO0oo[first];
      } else {
         return size;
      }
   }

   public final com.google.android.gms.ads.AdListener OooO0Oo() {
      return this.OooO0oO;
   }
}
