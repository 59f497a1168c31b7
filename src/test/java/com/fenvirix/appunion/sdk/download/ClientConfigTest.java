/*
 * Writes clientupdate_server.cfg to external storage, then checks that ClientConfig's static
 * fields carry its server, appid and sid, that Code is empty when the file has none, and that
 * loadDomain keeps the domain on null and replaces it otherwise.
 */
package com.fenvirix.appunion.sdk.download;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class ClientConfigTest {
    @Test
    public void readsTheServerFileThenLoadDomainOverrides() throws Exception {
        try (FileWriter out = new FileWriter(new File(Environment.getExternalStorageDirectory(), "clientupdate_server.cfg"))) {
            out.write("server=http://update.example\nappid=11\nsid=22\n");
        }
        // No load call is made, so these values come from the class's initialisation, which
        // happens only at this first use, after the file was written.
        assertEquals("http://update.example", ClientConfig.Domain);
        assertEquals("11", ClientConfig.Appid);
        assertEquals("22", ClientConfig.Sid);
        assertEquals("", ClientConfig.Code);
        ClientConfig.loadDomain(null);
        assertEquals("http://update.example", ClientConfig.Domain);
        ClientConfig.loadDomain("http://other.example");
        assertEquals("http://other.example", ClientConfig.Domain);
    }
}
