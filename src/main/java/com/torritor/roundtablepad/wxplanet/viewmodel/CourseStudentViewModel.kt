/*
 * Turns trigger values into network requests that the UI observes. Each public method writes a
 * source LiveData. A switchMap on that source swaps in the LiveData returned by the matching API
 * call. Results arrive only through courseLiveData, phoneLogin and bannerLiveData, and only while
 * they are observed.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.torritor.roundtablepad.api.ApiPlanetHelper
import com.torritor.roundtablepad.api.ApiPlanetLoginHelper
import com.torritor.roundtablepad.api.Result
import com.torritor.roundtablepad.model.BannerListModel
import com.torritor.roundtablepad.model.StudentCheckModel
import com.torritor.roundtablepad.model.UserStatModel
import com.torritor.roundtablepad.model.head.LoginHead

class CourseStudentViewModel : ViewModel() {
    var courseLive = MutableLiveData<String>()
    /**
     * The trigger string is ignored, so every assignment, even a repeated "get", starts a new
     * leave-list request.
     */
    var courseLiveData: LiveData<Result<StudentCheckModel>> = courseLive.switchMap {
        ApiPlanetHelper.api().getStuLeaveList()
    }

    private val loginLive = MediatorLiveData<LoginHead>()

    /**
     * Each posted LoginHead replaces the previous request with a stuEntClass call built from its
     * code and phone.
     */
    var phoneLogin: LiveData<Result<UserStatModel>> = loginLive.switchMap {
        ApiPlanetLoginHelper.api().stuEntClass(it.code, it.phone)
    }

    private val bannerLive = MutableLiveData<String>()

    var bannerLiveData: LiveData<Result<List<BannerListModel>>> = bannerLive.switchMap {
        ApiPlanetHelper.api().getBanner(it)
    }



    fun getStuLeaveList() {
        // setValue must run on the main thread, unlike the postValue calls below, which may come
        // from any thread.
        courseLive.value = "get"
    }

    fun setLogin(oldtoken: String?,id: String?) {
        val head = LoginHead()
        head.code = oldtoken
        head.phone = id
        loginLive.postValue(head)
    }

    fun getAllAd(type: String) {
        // The type string is passed unchanged to getBanner.
        bannerLive.postValue(type)
    }

}
