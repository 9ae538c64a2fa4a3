/*
 * Implements Apollo's Query by hand. The operation name is read from the document, variables are
 * written as untyped JSON, and the response's data object passes through Apollo's untyped reader
 * and then Gson into the data class. A subclass supplies only the document, the data class and any
 * variables.
 */
package lv.shortcut.network

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.google.gson.Gson

/**
 * A GraphQL query for TetApolloClient, written by hand: its document (`query Name { ... }`), its
 * variables, and the class its `data` object parses into (field names as in the document).
 */
abstract class GraphQLQuery<D : Query.Data>(
    private val document: String,
    private val dataClass: Class<D>,
    private val variables: Map<String, Any?> = emptyMap(),
) : Query<D> {

    override fun document(): String = document

    /**
     * For "query Channels($a: Int) { ... }" this gives "Channels". A document that does not start
     * with the query keyword followed by a name throws.
     */
    override fun name(): String = OPERATION_NAME.find(document)?.groupValues?.get(1)
        ?: throw IllegalArgumentException("The document names no query: $document")

    // The id only serves persisted queries, which this client does not use.
    override fun id(): String = document.hashCode().toString()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        variables.forEach { (name, value) ->
            writer.name(name)
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value)
        }
    }

    override fun adapter(): Adapter<D> = object : Adapter<D> {
        // Reads data as plain maps and lists, then Gson maps that tree onto dataClass by field
        // name.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): D =
            gson.fromJson(gson.toJsonTree(AnyAdapter.fromJson(reader, customScalarAdapters)), dataClass)

        // The reverse path: Gson flattens the value into a Map, which AnyAdapter then writes.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: D) =
            AnyAdapter.toJson(writer, customScalarAdapters, gson.fromJson(gson.toJson(value), Map::class.java))
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private companion object {
        // Anchored at the document's start after optional whitespace; \w+ stops at "(" or "{".
        val OPERATION_NAME = Regex("""^\s*query\s+(\w+)""")
        // One Gson with default settings, shared by every query.
        val gson = Gson()
    }
}
