package unnamed;

/**
 * Checks a mainland ID card number (18 characters: 17 digits and a check character, or the old
 * 15 digits). validate returns the number itself when it is valid, otherwise the reason it is not.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static String validate(String idNumber) {
        if (idNumber == null || idNumber.isEmpty()) {
            return "请输入身份证号码";
        }
        String id = idNumber.toUpperCase();
        if (id.length() == 15) {
            return id.matches("\\d{15}") ? idNumber : "身份证号码格式不正确";
        }
        if (id.length() != 18 || !id.matches("\\d{17}[\\dX]")) {
            return "身份证号码应为18位";
        }
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return "身份证号码中的出生日期不正确";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES[sum % 11] != id.charAt(17)) {
            return "身份证号码校验位不正确";
        }
        return idNumber;
    }
}
