/*
 * Each test writes a small corpus file, runs Principal.main with it and a mode, and checks what
 * lands under models/ or on the console. Mode 1 should frame phrases with "<s>" and "</s>" states
 * and write name.aut; mode 2 should start at state 0 and write X-name.aut. The tests share the
 * working directory, the default locale and System.out, so the last two tests restore what they
 * change.
 */
package Pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.Test;

/* Surefire runs these tests in target/pruebas, where main writes its models/ */
public class PrincipalTest {
	
	/* Una palabra inicial compartida, una frase prefijo de otra, una frase dos veces y una linea vacia */
	private static final String FRASES = "el gato\nel gato come\nel perro\nel perro\nadios\n\n";
	
	private static String genera (String fichero, String frases, String modo, String salida) throws IOException {
		Files.createDirectories(Path.of("models"));
		Files.writeString(Path.of(fichero), frases);
		// Deleting the old model first keeps a file left by an earlier run from passing the check
		// when main writes nothing.
		Files.deleteIfExists(Path.of("models", salida));
		Principal.main(new String[] {fichero, modo});
		return Files.readString(Path.of("models", salida));
	}
	
	@Test
	public void modo1EscribeAutomataConPrefijoYSufijo() throws IOException {
		// Each state splits its probability evenly over its listed transitions: state 1 gives 0.5
		// to each of two, and state 2 gives 0.25 to each of four, including the repeated "perro".
		// The empty line adds no transition.
		assertEquals("State 0 i = 1\n0 1 \"<s>\" p = 1.0\n\n"
				+ "State 1\n1 2 \"el\" p = 0.5000\n1 4 \"adios\" p = 0.5000\n\n"
				+ "State 2\n2 4 \"gato\" p = 0.2500\n2 3 \"gato\" p = 0.2500\n2 4 \"perro\" p = 0.2500\n2 4 \"perro\" p = 0.2500\n\n"
				+ "State 3\n3 4 \"come\" p = 1.0000\n\n"
				+ "State 4\n4 5 \"</s>\" p = 1.0\n\nState 5 f = 1\n",
				genera("corpus.txt", FRASES, "1", "corpus.aut"));
	}
	
	@Test
	public void modo2EscribeAutomataDesdeCero() throws IOException {
		assertEquals("State 0 i = 1\n0 1 \"el\" p = 0.5000\n0 3 \"adios\" p = 0.5000\n\n"
				+ "State 1\n1 3 \"gato\" p = 0.2500\n1 2 \"gato\" p = 0.2500\n1 3 \"perro\" p = 0.2500\n1 3 \"perro\" p = 0.2500\n\n"
				+ "State 2\n2 3 \"come\" p = 1.0000\n\n"
				+ "State 3 f = 1\n",
				genera("corpus.txt", FRASES, "2", "X-corpus.aut"));
	}
	
	@Test
	public void comaDeLaPalabraSeConservaYProbabilidadConPuntoEnLocaleEspanol() throws IOException {
		Locale original = Locale.getDefault();
		// The Spanish locale uses a decimal comma by default, so this checks that probabilities
		// keep a point while "dias," keeps its comma.
		Locale.setDefault(new Locale("es", "ES"));
		try {
			String frases = "buenos dias, amigo\nbuenas\n";
			String m1 = genera("coma.txt", frases, "1", "coma.aut");
			assertTrue(m1, m1.contains("\n1 2 \"buenos\" p = 0.5000\n") && m1.contains("\n2 3 \"dias,\" p = 1.0000\n"));
			String m2 = genera("coma.txt", frases, "2", "X-coma.aut");
			assertTrue(m2, m2.contains("\n0 1 \"buenos\" p = 0.5000\n") && m2.contains("\n1 2 \"dias,\" p = 1.0000\n"));
		} finally {
			Locale.setDefault(original);
		}
	}
	
	@Test
	public void otroModoMuestraElUsoSinEscribir() throws IOException {
		Files.writeString(Path.of("uso.txt"), FRASES);
		PrintStream original = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		// Capturing output lets the test read the usage text, and restoring it in finally keeps
		// later tests printing normally.
		System.setOut(new PrintStream(salida, true));
		try {
			Principal.main(new String[] {"uso.txt", "3"});
		} finally {
			System.setOut(original);
		}
		assertTrue(salida.toString().startsWith("El parametro de entrada debe ser\n1 "));
		assertFalse(Files.exists(Path.of("models", "uso.aut")));
		assertFalse(Files.exists(Path.of("models", "X-uso.aut")));
	}
}
