// Stand-in for the Vungle SDK, which no registry here serves: the channels pass it and set nothing.
package com.vungle.warren;

public class AdConfig {
}
