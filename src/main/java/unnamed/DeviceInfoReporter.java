/*
 * Collects device identifiers into InstallSp and reports them to the server.
 * readDeviceInfoAndReport first runs readDeviceIds on the caller's thread; with the phone-state
 * permission and a readable IMEI it stores IMEIs, and otherwise it stores the MAC address if none
 * was stored before. It then always queues reportDeviceInfo. reportDeviceInfo reads the saved
 * values back and uses the MAC when both IMEIs are empty. It adds serial, screen size, push id and
 * root and emulator flags, then posts them with retries.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.sp.InstallSp;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.HttpRequestException;

public class DeviceInfoReporter {
    public static String getDeviceMac(Context context) {
        InstallSp installSp = InstallSp.getInstance();
        // A saved MAC wins once the read flag is set; otherwise the address is read live on each
        // call and not saved here.
        if (installSp.isReadMacStr()) {
            return installSp.getMacStr();
        }

        return MacAddressUtils.getMacAddress();
    }

    public static void readMacAndSave(Context context, InstallSp installSp) {
        String macStr = MacAddressUtils.getMacAddress();
        Logger3.log("macStr: %s", macStr);

        // This one fixed address is only logged, never saved. An empty result is skipped too, so
        // the read flag stays false and a later run tries again.
        if ("02:00:00:00:00:00".equals(macStr)) {
            Logger3.log("macStr: %s", macStr);
        } else {
            if (!TextUtils.isEmpty(macStr)) {
                installSp.setMacStr(macStr);
                installSp.setReadMacStr(true);
            }
        }
    }

    /**
     * 如果无权限，读取 Mac 地址，保留下来
     */
    public static void readDeviceIds(Context context) {
        InstallSp installSp = InstallSp.getInstance();
        if (PermissionHelper.hasPhoneStatePermission(context)) {
            boolean isGeminiPhone = ImeiUtils.isDualSim(context);
            // On dual SIM both slots are read. If either is non-empty, both are saved as they are,
            // including an empty one, and the IMEI flag is set.
            if (isGeminiPhone) {
                String slot1Id = ImeiUtils.getImei(0);
                String slot2Id = ImeiUtils.getImei(1);

                Logger3.log("TwoSlotId: " + slot1Id + ", " + slot2Id);

                // 如果手机全部为空，读取 MAC 地址，保存起来
                if (TextUtils.isEmpty(slot1Id) && TextUtils.isEmpty(slot2Id)) {
                    // Both slots empty: a MAC is saved only if none was saved before.
                    if (installSp.isReadMacStr()) {
                        installSp.getMacStr();
                    } else {
                        readMacAndSave(context, installSp);
                    }
                } else {
                    // 有一个非空均记录下来
                    installSp.setImei1(slot1Id);
                    installSp.setImei2(slot2Id);
                    installSp.setReadImei(true);
                }
            } else {
                String slotId = ImeiUtils.getImei();
                Logger3.log("OneSlotId: " + slotId);

                // 如果 IMEI 不为空，直接保存
                if (!TextUtils.isEmpty(slotId)) {
                    installSp.setImei1(slotId);
                    installSp.setReadImei(true);
                } else if (installSp.isReadMacStr()) {
                    // 如果存在，跳过
                    installSp.getMacStr();
                } else {
                    // 读取 MAC 地址，保存起来
                    String macStr = MacAddressUtils.getMacAddress();
                    if (!"02:00:00:00:00:00".equals(macStr)) {
                        readMacAndSave(context, installSp);
                    }
                }
            }
        } else {
            // Without the permission only the MAC path is tried.
            if (installSp.isReadMacStr()) {
                // 如果存在，跳过
                installSp.getMacStr();
            } else {
                String macStr = MacAddressUtils.getMacAddress();
                Logger3.log("macStr: " + macStr);
                if (!"02:00:00:00:00:00".equals(macStr)) {
                    readMacAndSave(context, installSp);
                }
            }
        }
    }

    /**
     * 首先读取设备 IMEI，得到就保存起来，否则读取 mac 地址
     */
    public static void readDeviceInfoAndReport(final Context context) {
        Logger3.log("readDeviceInfoAndReport");
        readDeviceIds(context);

        // 上报
        // 不管有无设备信息，均上报
        reportDeviceInfoAsync();
    }

    public static void reportDeviceInfoAsync() {
        // readDeviceIds has already finished on the caller's thread before this call, so the
        // queued task reads the values it saved.
        ThreadUtils.execute(DeviceInfoReporter::reportDeviceInfo);
    }

    public static void reportDeviceInfo() {
        Context context = App.getContext();
        InstallSp installSp = InstallSp.getInstance();
        String imei1 = "";
        String imei2 = "";

        // Example: with the IMEI flag false both strings stay empty, imei1 becomes the MAC, and
        // imei2 is sent empty.
        if (installSp.isReadImei()) {
            imei1 = installSp.getImei1();
            imei2 = installSp.getImei2();
        }

        if (TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
            imei1 = getDeviceMac(context);
        }

        String deviceId = imei1;
        // Read separately from imei1, so with no IMEIs the same MAC is sent in both imei and
        // wifiMac.
        String wifiMac = getDeviceMac(context);
        String sn = SerialNumberUtils.getInstance().getSerialNumber();
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        String pushRegId = JPushHelper.getRegistrationId(context);
        Logger3.log("imei=%s, wifiMac=%s, sn=%s, width=%d, height=%d, pushRegId=%s",
                deviceId, wifiMac, sn, width, height, pushRegId);

        Logger3.log("report: imei1=" + imei1 + ", imei2=" + imei2);
        boolean isRoot = DeviceCheckUtils.isRooted();
        boolean simulator = DeviceCheckUtils.isEmulator();

        // Booleans are sent as 1 or 0; ispush is always 1 and pushType is always empty in this
        // request.
        HttpParam param = new HttpParam.Builder()
                .putString("imei", imei1)
                .putString("imei2", imei2)
                .putString("oaid", DeviceIdHelper.getDeviceIdOverride())
                .putString("wifiMac", wifiMac)
                .putString("sn", sn)
                .putInt("width", width)
                .putInt("height", height)
                .putInt("ispush", 1)
                .putString("pushType", "")
                .putString("pushRegId", pushRegId)
                .putInt("isRoot", isRoot ? 1 : 0)
                .putInt("isRunningInEmulator", simulator ? 1 : 0)
                .build();

        UserApi.getApi().reportDevPush(param)
                .retry(3L)
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(int status, String msg, Object body) {
                        Logger3.log("reportDeviceInfo success");
                    }

                    @Override
                    public void onFailure(HttpRequestException e) {
                        // Failure is only logged; nothing is stored, so the next call reports
                        // again from scratch.
                        Logger3.log("reportDeviceInfo fail");
                    }
                });
    }
}
