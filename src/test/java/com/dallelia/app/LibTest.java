/*
 * Exercises engine utilities with no game running. The class extends nothing, so no scene is
 * launched before its tests. The tests cover removal in the linked list, line counts after a
 * string is replaced, and reads past the end of the binary reader's bytes. A last test registers
 * objects from a second thread while the main thread runs frames, and counts that each ran once.
 */
package com.dallelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.file.TFBinaryReader;
import com.dallelia.lib.util.TFLinkedList;
import com.dallelia.lib.util.TFString;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Engine utilities that no job reaches: the linked list, strings, the binary reader, the object registry. */
public class LibTest {

    @Test
    public void removingTheTailOrAMissingObjectKeepsTheOtherElements() {
        TFLinkedList<String> list = new TFLinkedList<>();
        list.add("a");
        list.add("b");
        list.add("c");
        // Removing the tail and then a missing element must leave the list able to append d after
        // b.
        list.remove("c");
        list.remove("x");
        list.add("d");
        assertEquals(3, list.size());
        assertEquals("a", list.get(0));
        assertEquals("b", list.get(1));
        assertEquals("d", list.get(2));
    }

    @Test
    public void anEmptyStringAfterTwoLinesHasNoLines() {
        TFString text = new TFString("a\nb");
        assertEquals(2, text.getLineCount());
        text.createString("");
        assertEquals(0, text.getLineCount());
    }

    @Test
    public void stringsPastTheEndOfTheDataReadEmptyWithEof() {
        TFBinaryReader reader = new TFBinaryReader();
        // Each string is a four-byte little-endian length and then its bytes: 3 then abc, then 9
        // with only x after it.
        GameTest.setField(reader, "mBuffer", new byte[] { 3, 0, 0, 0, 'a', 'b', 'c', 9, 0, 0, 0, 'x' });
        assertEquals("abc", reader.readString());
        assertEquals("", reader.readString());   // 9 bytes stored, 1 left
        assertTrue(reader.isEOF());
        assertEquals("", reader.readString());   // no length left
    }

    /** Counts its one frame, then leaves. */
    static class Once extends GameObject {
        /**
         * Shared with the test thread, which reads the total after both threads finish.
         */
        final AtomicInteger ran;

        Once(AtomicInteger ran) {
            this.ran = ran;
        }

        @Override
        public void onExecute() {
            ran.incrementAndGet();
            // Killing itself after one run lets the manager empty its list.
            kill();
        }
    }

    @Test
    public void objectsRegisteredFromAnotherThreadDuringFramesAllRun() throws InterruptedException {
        GameObjectManager manager = GameObjectManager.getInstance();
        AtomicInteger ran = new AtomicInteger();
        Thread other = new Thread(() -> {
            for (int i = 0; i < 20000; ++i) {
                manager.regist(new Once(ran));
            }
        });
        other.start();
        // Frames run on this thread for as long as the other thread keeps registering.
        while (other.isAlive()) {
            manager.onExecute();
        }
        other.join();
        // Two more passes after the join cover objects registered during the last frame: they may
        // need one pass to run and another to be removed.
        manager.onExecute();
        manager.onExecute();
        assertEquals(20000, ran.get());
        assertEquals(0, manager.getGameObjectList().size());
    }
}
