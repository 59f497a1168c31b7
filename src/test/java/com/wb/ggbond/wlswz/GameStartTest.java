/*
 * Checks what is running once the game has started: the ready ad agents, three initialized pay
 * agents and the WeChat app id.
 */
package com.wb.ggbond.wlswz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanreLio.PayAgent;
import com.lanreLio.PayManager;
import com.norneVio.ADManager;
import com.ralbeFen.WeChat.WXAgent;

import org.junit.Test;

import java.util.TreeSet;

/** The README's start example: launches the game and prints what started. */
public class GameStartTest extends GameHost {
    @Test
    public void startsAdAgentsPayAgentsAndWeChat() {
        // The TreeSet sorts the names and drops duplicates, so the string check below does not
        // depend on their order; capitals sort first, which is why Admob and Qpay come before
        // baidu.
        TreeSet<String> ready = new TreeSet<String>(ADManager.getInstance().getReadyAgentNames());
        System.out.println("ad agents ready: " + ready);
        for (PayAgent agent : PayManager.getInstance().getPayAgents()) {
            System.out.println("pay agent " + agent.getClass().getSimpleName() + " (type " + agent.getPayType() + "): inited=" + agent.isInited());
            // Asserting inside the loop stops the test at the first uninitialized agent, right
            // after its line is printed.
            assertTrue(agent.isInited());
        }
        System.out.println("WXAgent APP_ID: " + WXAgent.APP_ID);
        assertEquals("[Admob, Qpay, baidu, gdt]", ready.toString());
        assertEquals(3, PayManager.getInstance().getPayAgents().size());
        assertEquals("wx5d1c0f0a7e3b9c21", WXAgent.APP_ID);
    }
}
