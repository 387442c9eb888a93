/*
 * Reports whether the device looks rooted by trying three checks in order and returning true at
 * the first hit: a marker inside Build.TAGS, the existence of any file from a fixed list of paths,
 * and any output line from an external command. Only when all three find nothing does isRooted
 * return false.
 */
package util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import strings.StringDecoder;

public class RootDetector {
    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains(StringDecoder.decode(new byte[]{}, ""))){
            return true;
        }

        String[] paths = { StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
            };

            try {
                for (String path : paths) {
                    // An exception while probing a path is printed and ends the loop early, after
                    // which the command check still runs.
                    if (new File(path).exists()) return true;
                }
            } catch (Exception e){
                e.printStackTrace();
            }

            String[] showRootAppCommand = new String[] { StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") };
            ArrayList<String> result = runCommand(showRootAppCommand);
            if (result != null && result.size() > 0){
                return true;
            }
            return false;
    }

    private static ArrayList<String> runCommand(String[] command) {
        ArrayList<String> response = new ArrayList<>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
        }
        catch (Exception e){
            // When the command cannot be started, null is returned, which isRooted counts as no
            // evidence.
            return null;
        }

        BufferedWriter stdout = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));

        try {
            String line;
            while ((line = br.readLine()) != null) {
                response.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Output is read to end of stream before the process is destroyed, so the list holds every
        // line printed; after a read error it keeps the lines gathered so far.
        process.destroy();
        return response;
    }
}
