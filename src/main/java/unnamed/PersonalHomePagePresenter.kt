package unnamed

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoDataEntity
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity

/**
 * Loads the whole user info and the joined groups of a personal home page and hands them to the
 * attached view; results arriving after detachView are dropped.
 */
class PersonalHomePagePresenter {
    private var view: PersonalHomePageView? = null

    /** The user shown, as last bound by the view. */
    var userInfo: UserInfoEntity? = null

    fun attachView(view: PersonalHomePageView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun loadUserInfo(uid: Int) {
        UserApi.fetchUserWholeInfo(uid.toLong(), object : ApiCallback<UserInfoWholeDataEntity> {
            override fun onSuccess(code: Int, message: String?, data: UserInfoWholeDataEntity?) {
                view?.bindUserInfo(data)
                view?.onUserInfoLoaded(data?.userInfo)
            }

            override fun onError(throwable: Throwable?) {
                view?.onError()
            }
        })
    }

    fun loadGroups() {
        val uid = view?.getUid() ?: return
        GroupLetterApi.getUserGroups(uid, "", object : ApiCallback<GroupInfoDataEntity> {
            override fun onSuccess(code: Int, message: String?, data: GroupInfoDataEntity?) {
                view?.showGroups(data?.list)
            }
        })
    }
}
