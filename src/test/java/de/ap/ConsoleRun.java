package de.ap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/** Runs the server's console in a temporary folder, as the README's start command does. */
public abstract class ConsoleRun {
	
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	
	/** Types the lines into a new start of the console and gives back what it printed. */
	protected String run(String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(b, true, "UTF-8"));
		try {
			Console.main(new String[] {dir.getRoot().getPath()});
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return b.toString("UTF-8");
	}
	
	protected void write(String name, String text) throws Exception {
		File f = new File(dir.getRoot(), "plugins/Airplanes/" + name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	
	protected String file(String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir.getRoot(), "plugins/Airplanes/" + name).toPath()), StandardCharsets.UTF_8);
	}
}
