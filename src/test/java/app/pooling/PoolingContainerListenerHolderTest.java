/*
 * Checks that PoolingContainerListenerHolder, on release, calls only the listeners still
 * registered, in reverse order of adding.
 */
package app.pooling;

import static org.junit.Assert.assertEquals;

import androidx.customview.poolingcontainer.PoolingContainerListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PoolingContainerListenerHolderTest {

    @Test
    public void releaseRunsRemainingListenersNewestFirst() {
        final List<String> released = new ArrayList<>();
        PoolingContainerListenerHolder holder = new PoolingContainerListenerHolder();
        PoolingContainerListener removed = () -> released.add("removed");
        holder.addListener(() -> released.add("first"));
        holder.addListener(removed);
        holder.addListener(() -> released.add("last"));
        // After this removal the holder keeps first, then last, so release must give last and then
        // first, and removed must never run.
        holder.removeListener(removed);

        holder.onRelease();

        assertEquals(List.of("last", "first"), released);
    }
}
