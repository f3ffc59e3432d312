package Pack;

public class Transicion {
	private Estado destino;
	private String palabra;
	
	/* Sin otra palabra, la transicion lleva la palabra de su estado destino */
	public Transicion (Estado o, Estado d){
		destino = d;
		palabra = d.getPalabra();
	}
	
	public Estado getDestino() {
		return destino;
	}

	public void setDestino(Estado destino) {
		this.destino = destino;
	}

	public String getPalabra() {
		return palabra;
	}

	public void setPalabra(String palabra) {
		this.palabra = palabra;
	}
}
