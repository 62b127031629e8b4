/*
 * The start: runs GameFrame on the Robolectric device stand-in (Host) and plays it from lines on
 * standard input: tap X Y, back, pause, resume, wait N (frames), quit. After each line it prints
 * the scene that runs, the window on top and any activity the app asked Android to start.
 */
package host;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {

        @Test
        public void play() throws Exception {
            Host host = new Host();
            host.frames(10);
            report(host, "start");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while (!host.activity.isFinishing() && (line = in.readLine()) != null) {
                String[] word = line.trim().split("\\s+");
                switch (word[0]) {
                    case "tap":
                        host.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
                        break;
                    case "back":
                        host.back();
                        break;
                    case "pause":
                        host.pause();
                        break;
                    case "resume":
                        host.resume();
                        break;
                    case "wait":
                        host.frames(Integer.parseInt(word[1]));
                        break;
                    case "quit":
                        host.close();
                        return;
                    default:
                        System.out.println("unknown: " + line);
                        continue;
                }
                report(host, line.trim());
            }
            host.close();
        }

        private static void report(Host host, String line) {
            StringBuilder text = new StringBuilder("> " + line + ": scene " + host.scene()
                    + ", window " + host.topWindow());
            for (Intent intent = host.nextStartedActivity(); intent != null; intent = host.nextStartedActivity()) {
                text.append(", started ").append(intent.getAction()).append(' ').append(intent.getData());
            }
            if (host.activity.isFinishing()) {
                text.append(", finished");
            }
            System.out.println(text);
        }
    }
}
