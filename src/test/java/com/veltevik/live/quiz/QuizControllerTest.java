package com.veltevik.live.quiz;

import static org.junit.Assert.assertEquals;

import com.veltevik.live.data.model.sendbird.LiveQuiz;
import com.veltevik.live.data.model.sendbird.LiveQuizAnswer;
import com.veltevik.live.data.model.sendbird.LivePopup;
import com.veltevik.live.data.model.sendbird.QuizPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

/** The live quiz: a quiz shows in its time window, keeps the viewer's answer, and stays closed once closed. */
@RunWith(RobolectricTestRunner.class)
public class QuizControllerTest {

    private final List<Long> sentAnswers = new ArrayList<>();
    private final QuizAnswerSender sender = (quizId, answerId, timestamp) -> sentAnswers.add(answerId);

    @Before
    public void runMainThreadWorkInPlace() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxAndroidPlugins.reset();
    }

    /** The player posts the quiz the chat delivered, then ticks the server time. */
    private TestSubscriber<LivePopup> showQuiz(QuizController controller, long now) {
        TestSubscriber<LivePopup> shown = controller.getLivePopup().test();
        controller.post(new QuizPopup(1_000L, 60_000L,
                new LiveQuiz(7L, "", "", Collections.emptyList(), null)));
        controller.updateTimestamp(now);
        return shown;
    }

    @Test
    public void aQuizKeepsItsAnswerAndStaysClosedOnceClosed() {
        QuizControllerImpl first = new QuizControllerImpl(sender, new QuizProgressRepository());
        QuizPopup quiz = (QuizPopup) showQuiz(first, 2_000L).awaitCount(1).values().get(0);
        first.sendAnswer(quiz, new LiveQuizAnswer(2L, "", 0));
        assertEquals(Collections.singletonList(2L), sentAnswers);

        // The player opens again: the same quiz comes back with the answer given before.
        QuizControllerImpl second = new QuizControllerImpl(sender, new QuizProgressRepository());
        QuizPopup again = (QuizPopup) showQuiz(second, 3_000L).awaitCount(1).values().get(0);
        assertEquals(Long.valueOf(2L), again.getContents().getSelectedAnswerNo());

        // Closed by the viewer, it is not shown when it comes again.
        second.updateProgressWhenCancel(again);
        TestSubscriber<LivePopup> third = showQuiz(new QuizControllerImpl(sender, new QuizProgressRepository()), 4_000L);
        third.awaitDone(1, TimeUnit.SECONDS);
        third.assertNoValues();
    }
}
