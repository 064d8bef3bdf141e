/*
 * Holds one OperationRepository built from the given context and forwards sticker-like requests to
 * it. The nullable callback only ever receives the repository's non-null count.
 */
package com.brimenix.amarsticker.viewModel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.brimenix.amarsticker.repository.OperationRepository

class OperationViewModel(context: Context): ViewModel(){
    private val operationRepository = OperationRepository(context)
    fun putStickerLike( contentCode : String, callback: (String?) ->Unit){
        operationRepository.putStickerLike( contentCode ) { stickerLikeData ->
            callback( stickerLikeData)
        }
    }
}
