/*
 * A numbered state with a word and its outgoing edges, which Automata builds, renumbers and
 * compares through equivale.
 */
package Pack;

import java.util.ArrayList;

public class Estado {
	private int numero;
	private String palabra;
	private ArrayList<Transicion> transiciones;
	
	public Estado (int n, String p){
		numero = n;
		palabra = p;
		transiciones = new ArrayList<Transicion>();
	}
	
	public void addTransicion (Estado e) {
		Transicion t = new Transicion (this, e);
		transiciones.add(t);
	}
	
	public void addTransicion (Estado e, String palabra) {
		Transicion t = new Transicion (this, e);
		t.setPalabra(palabra);
		transiciones.add(t);
	}
	
	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public String getPalabra() {
		return palabra;
	}

	public void setPalabra(String palabra) {
		this.palabra = palabra;
	}

	public ArrayList<Transicion> getTransiciones() {
		return transiciones;
	}

	public void setTransiciones(ArrayList<Transicion> transiciones) {
		this.transiciones = transiciones;
	}
	
	/**
	 * Two states match when their words are equal, they have the same number of edges and each
	 * pair of destinations, taken in the same order, matches recursively; edges listed in a
	 * different order do not match, and states with no edges match on the word alone.
	 */
	public boolean equivale(Estado e2){
		if (!getPalabra().equals(e2.getPalabra())) return false;
		if (getTransiciones().size() != e2.getTransiciones().size()) return false;
		if (getTransiciones().size() == 0) return true;
		for(int i = 0; i<transiciones.size(); i++){
			Estado d1 = getTransiciones().get(i).getDestino();
			Estado d2 = e2.getTransiciones().get(i).getDestino(); 
			if(!d1.equivale(d2)) return false;
		}
		return true;	
	}
}
