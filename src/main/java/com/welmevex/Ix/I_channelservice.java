/*
 * Callbacks that deliver channel results to the UI: a TSguangchang list, two shake cues, an
 * Integer error code, incoming PchannelGotohf, PchannelGotot and PchannelGotoCaina messages, and
 * an item to remove.
 */
package com.welmevex.Ix;

import com.welmevex.po.TSguangchang;
import com.welmevex.po.channelpo.PchannelGotoCaina;
import com.welmevex.po.channelpo.PchannelGotohf;
import com.welmevex.po.channelpo.PchannelGotot;

public interface I_channelservice {
    void putBangdanMessage(TSguangchang[] tsList);
    void shakeTab();
    void shakeBangdan();
    void uiException(Integer error);
    void comeTShuifu(PchannelGotohf huifu);
    void comeTStui(PchannelGotot tui);
    void setRemoveItem(TSguangchang ts);
    void comeTSgood(PchannelGotoCaina caina);
}
