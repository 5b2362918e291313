package com.hp.tpd.upgrade.uiview.logic.tpd;

import com.hp.tpd.share.web.model.base.BaseHypermedia;

/**
 * The upgrade status of a storeserv as the UI views it.
 */
public abstract class UpgradeStatusV1 extends BaseHypermedia {

}
