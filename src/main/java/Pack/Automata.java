/*
 * Holds a word graph as a list of states numbered by position from 1, builds it on request and
 * writes it as text in two formats. States are created through addEstado or addTransicion, which
 * number each new state as the list size plus one, so findEstado can map a number n straight to
 * index n-1. The constructor makes the initial state, and setEstadoFinal appends the final state
 * last. eliminarEquivalentes merges states that Estado.equivale matches and renumbers the kept
 * ones; toString and toString2 then print every state with its outgoing edges.
 */
package Pack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class Automata {
	private ArrayList<Estado> listaEstados;
	Estado inicial;
	/**
	 * The final state; both printers compare states to it by reference to mark the end.
	 */
	Estado f;
	
	public ArrayList<Estado> getListaEstados() {
		return listaEstados;
	}

	public void setListaEstados(ArrayList<Estado> listaEstados) {
		this.listaEstados = listaEstados;
	}

	public Estado getInicial() {
		return inicial;
	}

	public void setInicial(Estado inicial) {
		this.inicial = inicial;
	}
	
	public Automata (){
		listaEstados = new ArrayList<Estado>();
		
		Estado i = new Estado (1, "<Inicial>");
		listaEstados.add(i);
		inicial = i;
	}
	
	public int getSize(){
		return listaEstados.size();
	}
	
	public void addEstado(Estado e){
		// The number given is the next free position, so adding a state that already has a number
		// renumbers it in place.
		e.setNumero(listaEstados.size()+1);
		listaEstados.add(e);
	}
	
	public void setEstadoFinal (Estado f){
		f.setNumero(listaEstados.size()+1);
		listaEstados.add(f);
		this.f=f;
	}
	
	/* Crea un nuevo estado */
	public int addEstado(String pal, boolean primerNivel) {
		Estado e = new Estado (listaEstados.size()+1, pal);
		listaEstados.add(e);
		// primerNivel links the new state straight from the initial state.
		if (primerNivel) inicial.addTransicion(e);
		return e.getNumero();
	}
	
	/* Encuentra el estado n y lo devuelve */
	public Estado findEstado(int n){
		// Numbers below 1 or past the list size give null rather than an exception.
		try {
			Estado e = listaEstados.get(n-1);
			return e;
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}

	/* Añade una trasicion desde el estado o hasta el estado d */
	public void addTransicion (int o, int d){
		findEstado(o).addTransicion(findEstado(d));
	}
	
	/* Añade una transicion desde el estado o, con la palabra d
	 * y crea el estado destino con esa palabra d */
	public int addTransicion (int o, String d){
		int n = addEstado(d,false);
		findEstado(o).addTransicion(findEstado(n));
		return n;
	}
	
	/**
	 * Returns the number of the first listed state that matches e, falling back to e's own number
	 * when no listed state matches.
	 */
	public int encuentraEquivalente(Estado e){
		for (int i = 0; i<listaEstados.size();i++){
			if (listaEstados.get(i).equivale(e))
				return listaEstados.get(i).getNumero();
		}
		return e.getNumero();
	}
	
	public void eliminarEquivalentes(){
		Automata aNuevo = new Automata();
		aNuevo.getListaEstados().set(0, inicial);
		aNuevo.setInicial(inicial);
		int eq;
		// Index 0 is skipped because the new automaton already holds the initial state.
		for (int i = 1; i<listaEstados.size(); i++){
			Estado e = listaEstados.get(i);
			// A matching state found earlier in the list has, if kept, already been renumbered by
			// aNuevo.addEstado, so eq is its number in aNuevo.
			eq = encuentraEquivalente(e);
			if(eq==e.getNumero()){
				aNuevo.addEstado(e);
			}
			else {
				// e is left out, and the edges that reach it go to its kept equivalent instead.
				for (Estado o : listaEstados)
					for (Transicion t : o.getTransiciones())
						if (t.getDestino()==e) t.setDestino(aNuevo.findEstado(eq));
			}
		}
		setListaEstados(aNuevo.getListaEstados());
		setInicial(aNuevo.getInicial());
	}
	
	@Override
	public String toString(){
		boolean first = true;
		String cad = "";
		Iterator<Estado> it = listaEstados.iterator();
		Estado aux = null;
		
		// A leading state 0 reaches state 1 through a "<s>" edge with probability 1.0.
		cad+="State 0 i = 1\n0 1 \"<s>\" p = 1.0\n\n";
		
		while(it.hasNext()){
			if(!first) { 
				cad +="\n\n"; 
			}
			else first=false;
			aux = it.next();
			cad+="State "+aux.getNumero();
			
			// After the final state's header it prints an edge labelled "</s>" to a further state
			// numbered one higher, and that state is the one marked f = 1.
			if(aux==f){
				cad +="\n"+ aux.getNumero() +" "+(aux.getNumero()+1)+" \"</s>\" p = 1.0\n\n";
				cad +="State "+(aux.getNumero()+1)+" f = 1";
			}
			cad+="\n";
			
			ArrayList<Transicion> auxTrans = aux.getTransiciones();
			int nTrans=auxTrans.size();
			if (nTrans>0){
				for (int i = 0; i<nTrans; i++){
					Estado dest = auxTrans.get(i).getDestino();
					// Each edge gets an even share of its state's outgoing edges, 1/nTrans, with
					// four decimals and a dot under Locale.ROOT; three edges print p = 0.3333.
					cad+= aux.getNumero() + " " + (dest.getNumero()) + " " + "\"" 
							+ auxTrans.get(i).getPalabra() +"\" p = "+ String.format(Locale.ROOT, "%.4f",(1.0/nTrans));
					if (i<nTrans-1) cad +="\n";
				}
			}
		}
		return cad;
	}
	
	public String toString2(){
		boolean first = true;
		String cad = "";
		Iterator<Estado> it = listaEstados.iterator();
		Estado aux = null;
		
		while(it.hasNext()){
			if(!first) { 
				cad +="\n\n"; 
			}
			else first=false;
			aux = it.next();
			// Numbers are shifted down by one, so the initial state, number 1, prints as state 0.
			cad+="State "+(aux.getNumero()-1);
			
			if(aux==inicial){
				cad +=" i = 1";
			}
			if(aux==f){
				cad +=" f = 1";
			}
			
			cad+="\n";
			
			ArrayList<Transicion> auxTrans = aux.getTransiciones();
			int nTrans=auxTrans.size();
			if (nTrans>0){
				for (int i = 0; i<nTrans; i++){
					Estado dest = auxTrans.get(i).getDestino();
					cad+= (aux.getNumero()-1) + " " + (dest.getNumero()-1) + " " + "\"" 
							+ auxTrans.get(i).getPalabra() +"\" p = "+ String.format(Locale.ROOT, "%.4f",(1.0/nTrans));
					if (i<nTrans-1) cad +="\n";
				}
			}
		}
		return cad;
	}
}
