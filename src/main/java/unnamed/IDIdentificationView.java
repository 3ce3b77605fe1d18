package unnamed;

import com.bramelix.yingsi.core.bo.mine.IDAuthInfoEntity;
import com.bramelix.yingsi.core.bo.mine.IDAuthOrderEntity;

/**
 * The real-name check form: the name and ID number typed, and the server's answers.
 */
public interface IDIdentificationView extends BaseView {

    String getRealName();

    String getIdNumber();

    void onAuthOrderLoaded(IDAuthOrderEntity result);

    void onAuthInfoLoaded(IDAuthInfoEntity result);
}
