/*
 * Reads a text file of phrases, one per line, builds a word automaton from them and writes it
 * under ./models in the format chosen by the second argument. creaAutomata calls
 * obtenerTransiciones, which groups phrases by first word and recurses on their remainders, so
 * phrases sharing a prefix share states as in a prefix tree; every phrase end becomes an edge into
 * one shared final state.
 */
package Pack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class Principal {
	
	static String getPrimeraPalabra (String entrada){
		// An empty line, or one starting with a space, gives "" as its first word.
		String pal = entrada.split(" ")[0];
		return pal;
	}

	/* Devuelve las primeras palabras distintas de las frases de entrada */
	static ArrayList<String> getPrimerasPalabras (ArrayList<String> entrada){
		ArrayList<String> lista = new ArrayList<String>();
		Iterator<String> it=entrada.iterator();
		while(it.hasNext()) {
			String frase = it.next();
			String pal = getPrimeraPalabra(frase);
			
			if(!lista.contains(pal)) lista.add(pal);
		}
		return lista;
	}

	/* Devuelve el resto de las frases que comienzan con la palabra pal */
	static ArrayList<String> getConPalabra (ArrayList<String> entrada, String pal){
		ArrayList<String> lista = new ArrayList<String>();
		Iterator<String> it=entrada.iterator();
		while(it.hasNext()) {
			String frase = it.next();
			if (getPrimeraPalabra(frase).equals(pal)){
				lista.add(getSinPrimeraPalabra(frase));
			}
		}
		return lista;
	}

	/* Devuelve la entrada sin su primera palabra */
	static String getSinPrimeraPalabra (String entrada){
		String sal = "";
		try{
			// With the limit 2 only the first space splits; a one-word phrase yields a single
			// element, so aux[1] throws and the result is "".
			String[] aux = entrada.split(" ",2);
			sal = aux[1];
		} catch (ArrayIndexOutOfBoundsException iobe){
			return sal;
		}
		return sal;
	}
	
	public static void obtenerTransiciones(Automata a, ArrayList<String> contenido, int o, Estado f){
		
		ArrayList<String> primPalabras = getPrimerasPalabras(contenido);
		Iterator<String> it = primPalabras.iterator();
		
		
		while (it.hasNext()){
			String s = it.next();
			
			// An empty first word is skipped, which drops blank lines and any remainder that began
			// with a space.
			if(!s.equals("")){	
				ArrayList<String> aux = getConPalabra(contenido,s);
				ArrayList<String> aux2 = new ArrayList<String>();
				Iterator<String> itAux = aux.iterator();
				while(itAux.hasNext()){
					String x = itAux.next();
					// An empty remainder means the phrase ends on s, so s labels an edge straight
					// to the final state; s still gets its own state if other phrases continue
					// past it.
					if (x.equals("")){
						a.findEstado(o).addTransicion(f, s);
					}
					else {
						aux2.add(x);
					}
				}
			
				if(aux2.size()>0){
					// For example, with phrases "a b", "a c" and "d", a gets state 2 from state 1,
					// the recursion adds edges b and c from 2 to the final state, and d becomes an
					// edge from 1 to the final state.
					int num =  a.addTransicion(o, s);
					obtenerTransiciones(a,aux2,num,f);
				}
			}
		}
	}
	
	public static Automata creaAutomata (ArrayList<String>contenido){
		Automata a = new Automata();
		// Number -1 is temporary; setEstadoFinal renumbers the final state as the last one once
		// all other states exist.
		Estado f = new Estado (-1, "<Final>");
		
		obtenerTransiciones(a,contenido,1,f);
		a.setEstadoFinal(f);

		return a;
	}
	
	public static void crearSalida (String salida, String filename){
		// The base name is the file name without its folder, up to its first dot, so "data.txt"
		// becomes "./models/data.aut". The models directory must already exist.
		String sal = new File(filename).getName().split("\\.")[0];
		PrintWriter out;
		try {
			sal+=".aut";
			out = new PrintWriter ("./models/"+sal);
			out.print(salida);
			out.close();
		} catch (FileNotFoundException e) {
			System.out.println("Error al crear el fichero \"" + sal + "\".");
			System.exit(1);
		}
		
		
	}
	
	public static ArrayList<String> getFrases (String filename){
		ArrayList<String> contenido = new ArrayList<String>();
		try {
			FileInputStream f = new FileInputStream(filename);
			BufferedReader fich = new BufferedReader(new InputStreamReader(f));
			String aux;
			
			// Lines are decoded with the platform default charset.
			while ((aux = fich.readLine())!=null)
				contenido.add(aux);
			
			
			fich.close();
			f.close();
			return contenido;
		} catch (FileNotFoundException e) {
			// On any read failure the program exits with status 1.
			System.out.println("Fichero no encontrado.");
			System.exit(1);
		} catch (IOException e) {
			System.out.println("Error al leer en el fichero.");
			System.exit(1);
		}
		return contenido;
	}

	public static void main(String[] args) {
		String fn = args[0];
		
		ArrayList<String> contenido = getFrases(fn);
		Automata a = creaAutomata(contenido);
		// args[1] selects the format: "1" for toString, "2" for toString2 with the output name
		// prefixed "X-"; both arguments are required.
		if(args[1].equals("1")){
			System.out.print("Generaremos el automata para " + fn + "...");
			crearSalida(a.toString(),fn);
		}
		else if (args[1].equals("2")){
			System.out.print("Generaremos el automata para X-" + fn + "...");
			crearSalida(a.toString2(),"X-"+new File(fn).getName());
		}
		else{
			System.out.println("El parametro de entrada debe ser\n"
					+"1 (para crear salida compatible con el iAtros de multiples modelos de lenguaje)\n"
					+"2 (para crear salida compatible con el iAtros estandar)");
			return;
		}
		System.out.println("  OK");
	}

}
