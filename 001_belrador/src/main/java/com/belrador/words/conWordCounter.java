/*
 * Command-line word counter: takes an input and an output file name from the arguments, or asks
 * for both on the console when there are none. It counts the input file's words and writes the
 * dictionary to the output file, or to standard output when no output name is given.
 */
package com.belrador.words;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class conWordCounter {

    public static void main(String[] args) {
        String sFileIn = "";
        String sFileOut = "";

        if (args.length == 0) {
            System.out.print("Read File: ");
            InputStreamReader isr = new InputStreamReader(System.in);
            BufferedReader in = new BufferedReader(isr);

            try {
                sFileIn = in.readLine();
                System.out.println();
                System.out.print("Save File: ");
                sFileOut = in.readLine();
            } catch (IOException ex) {
                System.err.println(ex.getMessage());
                System.exit(-1);
            }

        } else {
            if (args.length > 0) {
                sFileIn = args[0];
            }
            if (args.length > 1) {
                sFileOut = args[1];
            }
        }
        File file = new File(sFileIn);
        if (file.exists()) {
            WordCounter counter = new WordCounter();
            if (!counter.add(file)) {
                System.err.println("Error: Unable to add " + file.getAbsolutePath());
                System.exit(-1);
            }
            if (sFileOut.isEmpty()) {
                counter.save(System.out);
            } else if (!counter.saveDictionary(new File(sFileOut))) {
                System.err.println("Error: Unable to save file to " + sFileOut);
                System.exit(-1);
            }
        }
        // Printed to standard error, so standard output carries only dictionary lines; it is
        // printed even when the input file did not exist.
        System.err.println("Success.");
    }
}
