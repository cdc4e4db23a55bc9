/*
 * Fetches the local video list through the model in a coroutine tied to this ViewModel's lifetime
 * and publishes it to observers through a LiveData.
 */
package cn.dalrino.biyoudideshijie.feature.unity.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.dalrino.biyoudideshijie.feature.unity.data.LocalVideo
import cn.dalrino.biyoudideshijie.feature.unity.model.GetLocalVideoListModel
import kotlinx.coroutines.launch

class GetLocalVideoListViewModel : ViewModel(){
    private val getLocalVideoListModel by lazy { GetLocalVideoListModel() }
    val getLocalVideoListLiveData : MutableLiveData<List<LocalVideo>> by lazy { MutableLiveData() }
    fun getLocalVideo(context:Context){
        viewModelScope.launch {
            val localVideoList = getLocalVideoListModel.getLocalVideoList(context)
            // viewModelScope dispatches on the main thread, so value can be set directly; each
            // call replaces the previously posted list.
            getLocalVideoListLiveData.value = localVideoList
        }
    }
}
