// Stand-in for the Facebook Audience Network Ad type: a marker for whatever ad a callback is about.
package com.facebook.ads;

public interface Ad {
}
