// Stand-in for StartApp's ad object.
package com.startapp.sdk.adsbase;

public class Ad {
}
