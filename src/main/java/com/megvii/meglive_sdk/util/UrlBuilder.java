/*
 * Appends fixed API paths to a base URL string exactly as given, with no separator handling.
 */
package com.megvii.meglive_sdk.util;

public class UrlBuilder {
    public static String grantAccessUrl(String url) {
        // A base of "X" becomes "X/faceid/v3/sdk/internal/grant_access".
        url += "/faceid/v3/sdk/internal/grant_access";
        return url;
    }

    public static String livenessConfigUrl(String url) {
        url += "/faceid/v3/sdk/get_liveness_config";
        return url;
    }
}
