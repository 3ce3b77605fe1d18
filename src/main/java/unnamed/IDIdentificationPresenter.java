package unnamed;

import com.bramelix.yingsi.core.bo.mine.IDAuthInfoEntity;
import com.bramelix.yingsi.core.bo.mine.IDAuthOrderEntity;

/**
 * The real-name check: asks the server for a face-check order for the typed name and ID number,
 * then reports the face check's result with the order number and gets the auth info back.
 */
public class IDIdentificationPresenter {
    public IDIdentificationView view;

    public void attach(IDIdentificationView view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public void requestFaceOrder() {
        if (view == null) {
            return;
        }
        UserApi.submitIdAuth(view.getRealName(), view.getIdNumber(), new ApiCallback2<IDAuthOrderEntity>() {
            @Override
            public void onSuccess(int code, String message, IDAuthOrderEntity data) {
                if (view != null) {
                    view.onAuthOrderLoaded(data);
                }
            }
        });
    }

    public void submitResult(int result, String orderNo) {
        UserApi.submitIdAuthResult(result, orderNo, new ApiCallback2<IDAuthInfoEntity>() {
            @Override
            public void onSuccess(int code, String message, IDAuthInfoEntity data) {
                if (view != null) {
                    view.onAuthInfoLoaded(data);
                }
            }
        });
    }
}
