/*
 * Starts the model's video-to-audio conversion in viewModelScope, so it is tied to this
 * ViewModel's lifetime.
 */
package cn.dalrino.biyoudideshijie.feature.unity.viewmodel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.dalrino.biyoudideshijie.feature.unity.model.ConvertVideoToAudioModel

import io.microshow.rxffmpeg.RxFFmpegSubscriber

import kotlinx.coroutines.launch

class ConvertVideoToAudioViewModel : ViewModel() {
    /**
     * The model is created on the first conversion request and reused for later ones.
     */
    private val convertVideoToAudioModel by lazy { ConvertVideoToAudioModel() }

    fun convertVideoToAudio(
        context: Context,
        videoUri: Uri,
        fileName: String,
        myRxFFmpegSubscriber: RxFFmpegSubscriber
    ) {
        // The caller does not wait for the conversion. The subscriber is passed to the model
        // unchanged.
        viewModelScope.launch {
            convertVideoToAudioModel.convertVideoToAudio(context,videoUri,fileName,myRxFFmpegSubscriber)
        }
    }
}
