/*
 * Splits a Meal-Master file into records with XStringReader, letting a cRecipeMealMasterEvent
 * decide where each record ends.
 */
package com.belrador.picketL;

import static org.junit.Assert.*;

import com.belrador.recipe.cRecipeMealMasterEvent;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XStringReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordsEndWhereTheEventSays() throws Exception {
        File file = new File(tmp.getRoot(), "recipes.mmf");
        Files.write(file.toPath(), "Title: Soup\r\nWater\r\n-----\r\n\r\nTitle: Tea\r\nLeaves\r\n-----\r\n\r\n".getBytes());
        String[] records = XStringReader.ReadAll(file, new cRecipeMealMasterEvent());
        // Each record runs through its "-----" line and the blank line after it, with \r\n read
        // back as \n.
        assertArrayEquals(new String[] {"Title: Soup\nWater\n-----\n\n", "Title: Tea\nLeaves\n-----\n\n"}, records);
        assertNull(XStringReader.ReadAll(new File(tmp.getRoot(), "none"), new cRecipeMealMasterEvent()));
    }
}
