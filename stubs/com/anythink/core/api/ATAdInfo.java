// Stand-in for the ad network's SDK, which no registry serves: the details of a shown ad.
package com.anythink.core.api;

public class ATAdInfo {
}
