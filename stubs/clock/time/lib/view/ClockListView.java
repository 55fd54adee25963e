/*
 * Stand-in for the alarm library's list (not served): the saved alarms, reloaded on RefreshEvent.
 */
package clock.time.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import clock.time.lib.model.AlarmStore;
import clock.time.lib.model.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockListView extends ListView {
    public ClockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void reload() {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                AlarmStore.load(getContext())));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        reload();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        reload();
    }
}
