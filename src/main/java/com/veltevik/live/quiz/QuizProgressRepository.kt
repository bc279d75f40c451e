/*
 * Stores quiz progress as one string preference, reading it back through
 * LiveQuizProgress.newInstance and falling back to an empty-key progress when nothing is stored.
 */
package com.veltevik.live.quiz

import com.veltevik.live.data.model.LiveQuizProgress
import com.veltevik.live.utils.SimpleRepository
import com.veltevik.preferences.VideoPreference
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class QuizProgressRepository : SimpleRepository<LiveQuizProgress> {

    /**
     * Runs on the io scheduler and turns any read failure into the same empty-key progress, so
     * callers never receive an error.
     */
    override fun readAsync(): Single<LiveQuizProgress> = Single.fromCallable { read() }
            .subscribeOn(Schedulers.io())
            .onErrorReturnItem(LiveQuizProgress(""))

    @Throws(IOException::class)
    override fun read(): LiveQuizProgress =
            VideoPreference.getLiveQuizProgress()?.let { LiveQuizProgress.newInstance(it) } ?: LiveQuizProgress("")

    override fun write(data: LiveQuizProgress) {
        VideoPreference.setLiveQuizProgress(data.toString())
    }

    override fun writeAsync(data: LiveQuizProgress): Completable = Completable.fromCallable { write(data) }
            .subscribeOn(Schedulers.io())
}
