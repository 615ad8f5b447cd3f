// Stand-in for the bonsai library (not served by any registry): only the members this app calls.
package com.anthonycr.bonsai;

/** What subscribe() returns; the app never cancels one, so it has no members. */
public interface Subscription {
}
