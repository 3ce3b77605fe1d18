/*
 * Login reply fields with helpers deriving a status code, whether status equals "1", and a version
 * that defaults to "0" when null.
 */
package unnamed;

public class LoginResponse extends BaseResponse {
    public String token;
    public String userId;
    public String status;
    public String version;
    public String nickname;
    public String avatarUrl;
    public String region;
    public String phone;
    public String message = "";

    /**
     * Success with a non-empty token gives 1, and success without one gives 2. Failure gives 3
     * only for error "APPKEY_ERROR", else 2.
     */
    public int getStatusCode() {
        if (success) {
            if (StringUtils.isEmpty(token)) {
                return 2;
            } else {
                return 1;
            }
        } else {
            if ("APPKEY_ERROR".equals(error)) {
                return 3;
            }
            return 2;
        }
    }

    public boolean isEnabled() {
        return "1".equals(status);
    }

    public String getValueOrZero() {
        return version == null ? "0" : version;
    }
}
