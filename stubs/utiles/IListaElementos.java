// Stand-in for the utiles library (not the library itself): an ordered list of elements.
package utiles;

public interface IListaElementos {
   int size();
   Object get(int plIndex);
   boolean add(Object poElemento);
   void clear();
}
