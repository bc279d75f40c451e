// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the buttons of TPMainActivity's exit
// popup: confirm closes the SDK, cancel leaves the page as it is.
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.veltevik.paynow.TPMainActivity;
import com.veltevik.paynow.fragment.FragmentNavigator;
import com.veltevik.paynow.utils.CommonPopup;
import com.veltevik.paynow.utils.Logger2;

public class ExitPopupListener implements CommonPopup.OnButtonClickListener {
    private final String fromWhere;

    /** fromWhere: the popup's message, kept for the log. */
    public ExitPopupListener(TPMainActivity activity, String fromWhere, FragmentActivity fragmentActivity) {
        this.fromWhere = fromWhere;
    }

    @Override
    public void onButtonClick(CommonPopup popup, boolean confirm) {
        if (confirm) {
            Logger2.log("devuser", "exit : " + fromWhere);
            FragmentNavigator.finishAll();
        }
    }
}
