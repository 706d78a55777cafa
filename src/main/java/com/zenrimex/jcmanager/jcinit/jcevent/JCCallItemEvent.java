/*
 * A call item changed; Flutter receives the item as the map InfoHelpers.callItemToMap builds.
 */
package com.zenrimex.jcmanager.jcinit.jcevent;

import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.jcmanager.utils.InfoHelpers;

import java.util.Map;

public class JCCallItemEvent extends JCEvent {

    private Map<String, Object> callItem;

    public JCCallItemEvent(JCCallItem item) {
        super(EventType.JC_CALL_ITEM_UPDATE);
        this.callItem = InfoHelpers.callItemToMap(item);
    }
}
