/*
 * Holds ten string values for an identity-authentication order as a plain mutable bean. Each field
 * has one getter and one setter. Nothing is validated, derived or defaulted, so every field stays
 * null until it is set. The openApi-prefixed values sit beside faceId, keyLicence, agreementNo,
 * clientIp and gps, but the class keeps no link between them.
 */
package com.bramelix.yingsi.core.bo.mine;

public class IDAuthOrderEntity {
    private String agreementNo;
    private String clientIp;
    private String faceId;
    /**
     * A single free-form string; no coordinate format is parsed or enforced.
     */
    private String gps;
    private String keyLicence;
    private String openApiAppId;
    private String openApiAppVersion;
    private String openApiNonce;
    /**
     * Stored exactly as given; nothing here computes the signature or checks it against the nonce,
     * app id or user id.
     */
    private String openApiSign;
    private String openApiUserId;

    public String getAgreementNo() {
        return this.agreementNo;
    }

    public String getClientIp() {
        return this.clientIp;
    }

    public String getFaceId() {
        return this.faceId;
    }

    public String getGps() {
        return this.gps;
    }

    public String getKeyLicence() {
        return this.keyLicence;
    }

    public String getOpenApiAppId() {
        return this.openApiAppId;
    }

    public String getOpenApiAppVersion() {
        return this.openApiAppVersion;
    }

    public String getOpenApiNonce() {
        return this.openApiNonce;
    }

    public String getOpenApiSign() {
        return this.openApiSign;
    }

    public String getOpenApiUserId() {
        return this.openApiUserId;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setKeyLicence(String keyLicence) {
        this.keyLicence = keyLicence;
    }

    public void setOpenApiAppId(String openApiAppId) {
        this.openApiAppId = openApiAppId;
    }

    public void setOpenApiAppVersion(String openApiAppVersion) {
        this.openApiAppVersion = openApiAppVersion;
    }

    public void setOpenApiNonce(String openApiNonce) {
        this.openApiNonce = openApiNonce;
    }

    public void setOpenApiSign(String openApiSign) {
        this.openApiSign = openApiSign;
    }

    public void setOpenApiUserId(String openApiUserId) {
        this.openApiUserId = openApiUserId;
    }
}
