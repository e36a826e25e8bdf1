package com.mivavik.wifi.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivavik.wifi.utils.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The database that DbManager opens: per-network rows found by SSID, and nullable hotspot rows. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void wifiInfoRowsAreFoundBySsidAndKeepTheirFlags() {
        WifiInfoDao dao = DbManager.getInstance().getWifiInfoDao();
        dao.insert(new WifiInfo(null, "Home-DataLayer", "aa:bb", 3, true, false, 1));
        dao.insert(new WifiInfo(null, "Cafe-DataLayer", "cc:dd", 1, false, true, 4));

        List<WifiInfo> found = dao.queryBuilder().where(WifiInfoDao.Properties.Ssid.eq("Cafe-DataLayer")).list();
        assertEquals(1, found.size());
        WifiInfo cafe = found.get(0);
        assertEquals("cc:dd", cafe.getBssid());
        assertEquals(1, cafe.getSec_level());
        assertFalse(cafe.getIs_hotspot());
        assertTrue(cafe.getIs_shield());

        cafe.setConnect_conunt(cafe.getConnect_conunt() + 1);
        dao.update(cafe);
        DbManager.getInstance().getDaoSession().clear();
        assertEquals(5, dao.queryBuilder().where(WifiInfoDao.Properties.Ssid.eq("Cafe-DataLayer")).unique().getConnect_conunt());
        assertEquals("Home-DataLayer", dao.queryBuilder().where(WifiInfoDao.Properties.Is_hotspot.eq(true)).unique().getSsid());
    }

    @Test
    public void hotspotConnectionKeepsNullColumnsNull() {
        HotspotConnectionDao dao = DbManager.getInstance().getHotspotConnectionDao();
        long id = dao.insert(new HotspotConnection(null, "AP", null, 3, null, null, 1000L, 2000L, 10L, 20L, 2, null));
        DbManager.getInstance().getDaoSession().clear();
        HotspotConnection row = dao.load(id);
        assertEquals("AP", row.getSsid());
        assertNull(row.getBssid());
        assertNull(row.getLatitude());
        assertEquals(Long.valueOf(10L), row.getTrafficTx());
        assertEquals(Long.valueOf(20L), row.getTrafficRx());
        assertEquals(Integer.valueOf(2), row.getConnectedNumber());
    }
}
